// Stand-in for kankan.wheel.widget.OnWheelScrollListener (kankan Android Wheel): told when the user starts and
// finishes turning a wheel.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
