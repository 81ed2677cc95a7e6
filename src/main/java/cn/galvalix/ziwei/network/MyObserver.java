/*
 * Base RxJava observer for network calls. On error it logs the failure and shows a toast through
 * ErrorJudge, and it logs successful XResponse codes and completion.
 */
package cn.galvalix.ziwei.network;

import android.content.Context;
import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public abstract class MyObserver<T> extends DisposableObserver<T> {
    private Context context;

    public MyObserver(Context context) {
        this.context = context;
    }

    /**
     * Registers itself in the composite, so disposing the composite also disposes this observer.
     */
    public MyObserver(Context context, CompositeDisposable disposable) {
        this.context = context;
        disposable.add(this);
    }

    @Override
    public void onNext(T value) {
        // Only XResponse values are inspected. Other types pass through without effect.
        if (value instanceof XResponse) {
            Log.d("RxjavaSuccess", "####RxjavaSuccess  Code=" + ((XResponse) value).getCode());
            // response codes are only logged, none of them is handled here
            switch (((XResponse) value).getCode()) {
                case 10000:
                    break;
                case 10001:
                    break;
                case 10002:
                case 10003:
                case 10004:
                case 10005:
                case 10006:
                case 10007:
                case 10008:
                    break;
                case 20007:
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("####RxjavaError：", e.toString() + "");
        // A null context skips the toast, so the error is only logged.
        if (context != null) {
            ErrorJudge.error(context, e);
        }
    }

    @Override
    public void onComplete() {
        Log.d("####Rxjava onComplete", "####Rxjava onComplete");
    }
}
