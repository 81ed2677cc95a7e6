/*
 * Lets the user enter a name and pick a relationship from a five-column grid, then returns both to
 * the caller with result code 1. MineHePanPresenter loads the relationships into showRelation, and
 * grid taps record the chosen id and name. The text watcher and the grid handler together decide
 * whether the confirm button is active. When a ContactInfoModel arrives under the "bean" extra,
 * the screen edits that contact's name and only a non-blank name is needed to confirm.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.MineHePanPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.MineHePanView;
import cn.galvalix.ziwei.activitynew.rxadapter.SortPopEditAdapter;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.MineHePanBean;
import cn.galvalix.ziwei.bean.SortPopBean;
import cn.galvalix.ziwei.databinding.ActivityNameEditBinding;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameEditActivity extends BaseActivity implements View.OnClickListener, MineHePanView {

    ActivityNameEditBinding binding;
    private List<SortPopBean> sortBeanList = new ArrayList<>();
    private SortPopEditAdapter sortPopAdapter;
    /**
     * Id of the selected relationship, returned as the "types" extra; stays empty if nothing was
     * picked.
     */
    private String types = "";
    private ContactInfoModel bean;
    /**
     * Name of the selected relationship; used only to gate the confirm button when creating a new
     * entry.
     */
    private String typeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_name_edit);
        // Confirm starts in its disabled look with no click listener. It is enabled later by the
        // bean branch below, the grid handler or the text watcher.
        binding.nameEditLl.setBackgroundColor(getResources().getColor(R.color.white));
        binding.confirmTv.setBackgroundResource(R.drawable.acancel_bg);
        setEditTextInhibitInputSpeChat(binding.nameEt, 8);
        initView();
        MineHePanPresenter mineHePanPresenter = new MineHePanPresenter(this, this);
        mineHePanPresenter.loadRelationShip();
        binding.backTv.setOnClickListener(this);
        // bean is assigned before setText runs, and the text watcher was attached in initView, so
        // the prefilled text goes through the watcher's bean branch.
        bean = (ContactInfoModel) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            binding.tv1.setVisibility(View.GONE);
            binding.tv2.setVisibility(View.GONE);
            binding.nameEt.setText(bean.getLocalName());
            binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
            binding.confirmTv.setOnClickListener(this);
        }
    }

    /**
     * 禁止EditText输入特殊字符，并限制长度
     *
     * @param editText editText
     * @param length   最大长度
     */
    private void setEditTextInhibitInputSpeChat(EditText editText, int length) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Inserted text containing any listed ASCII or full-width punctuation mark, or any
                // character in the emoji surrogate or symbol ranges, is dropped whole. Returning
                // "" discards it and null accepts it unchanged, so pasting "ab!" inserts nothing.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // The length filter runs first and caps the field at the given count (8 here) before the
        // character check.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length), filter});
    }

    private void initView() {
        // Vertical scrolling is disabled, so the grid itself never scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        sortPopAdapter = new SortPopEditAdapter(this, sortBeanList);
        binding.recyclerView.setAdapter(sortPopAdapter);
        sortPopAdapter.notifyDataSetChanged();
        sortPopAdapter.setSortClick(new SortPopEditAdapter.SortClick() {
            @Override
            public void onClick(SortPopBean bean, int position) {
                try {
                    hideKeyboard();
                    // Highlights the picked name in the adapter and stores its id and name.
                    // Confirm is enabled only if the name field already has text, checked
                    // untrimmed here, unlike in the watcher.
                    sortPopAdapter.setNames(bean.getName());
                    sortPopAdapter.notifyDataSetChanged();
                    types = bean.getId();
                    typeName = bean.getName();
                    if (!TextUtils.isEmpty(binding.nameEt.getText().toString())) {
                        binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                        binding.confirmTv.setOnClickListener(NameEditActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing an existing contact needs only a non-blank name. A new entry also needs
                // a relationship, so typing before picking keeps confirm disabled.
                if (bean != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                        binding.confirmTv.setOnClickListener(NameEditActivity.this);

                    } else {
                        binding.confirmTv.setBackgroundResource(R.drawable.acancel_bg);
                        binding.confirmTv.setOnClickListener(null);
                    }

                } else {
                    if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(typeName)) {
                        binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                        binding.confirmTv.setOnClickListener(NameEditActivity.this);

                    } else {
                        binding.confirmTv.setBackgroundResource(R.drawable.acancel_bg);
                        binding.confirmTv.setOnClickListener(null);
                    }

                }
            }
        });
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            // Hides the keyboard only when the input method is active and the focused view has a
            // window token; exceptions are printed and ignored.
            if (isOpen && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            Intent intent = new Intent();
            intent.putExtra("types", types);
            // The "typeName" extra carries the typed name text, not the relationship name held in
            // the typeName field.
            intent.putExtra("typeName", binding.nameEt.getText().toString());
            setResult(1, intent);
            finish();
        } else if (v.getId() == R.id.backTv) {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void showData(MineHePanBean bean) {

    }

    @Override
    public void showRelation(List<SortPopBean> sortPopBeans) {
        if (sortPopBeans != null && sortPopBeans.size() > 0) {
            sortBeanList.clear();
            // Copies every item except the last, so six received items show five and a single item
            // leaves the grid empty.
            for (int i = 0; i < sortPopBeans.size() - 1; i++) {
                sortBeanList.add(sortPopBeans.get(i));
            }
            if (sortPopAdapter != null) {
                sortPopAdapter.notifyDataSetChanged();
            }

        }
    }

}
