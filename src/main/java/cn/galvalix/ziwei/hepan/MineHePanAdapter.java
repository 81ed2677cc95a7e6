/*
 * Sectioned list adapter over a MyContactsModel. It shows the getMyself entry and the getWife,
 * getFriend and getChild lists as titled sections, and each row shows a name, lunar birthday, days
 * left until the birthday, age and avatar. getSectionCount fills strings with one title per
 * present section. getCountForSection, getItemView and getSectionHeaderView then find a section's
 * kind by its title in strings, so they depend on the latest getSectionCount run against the
 * current model. Sections come in a fixed order (self, wife, friend, child), and null or empty
 * lists are left out, so section indexes shift with the data.
 */
package cn.galvalix.ziwei.hepan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.helpquestion.SectionedBaseAdapter;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.network.dataCenter.contacts.MyContactsModel;

import java.util.ArrayList;
import java.util.List;

public class MineHePanAdapter extends SectionedBaseAdapter {
    private Context context;
    /**
     * Null until setContactsModel is called. getSectionCount dereferences it without a check, so
     * it must be set before the list is shown.
     */
    private MyContactsModel contactsModel;
    /**
     * Section titles, indexed by section number.
     */
    private List<String> strings = new ArrayList<>();

    public MineHePanAdapter(Context context) {
        this.context = context;
    }


    public MyContactsModel getContactsModel() {
        return contactsModel;
    }

    /**
     * Does not rebuild strings; the next getSectionCount call does that.
     */
    public void setContactsModel(MyContactsModel contactsModel) {
        this.contactsModel = contactsModel;
    }

    /**
     * Rows are not exposed as items; getItemView reads contactsModel directly. So this returns
     * null and every item id is 0.
     */
    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        //判断section个数
        int num = 0;
        // Rebuilds strings on every call, so titles stay in step with section indexes.
        strings.clear();
        // Example: with myself present, getWife empty, two friends and one child, strings becomes
        // ["我", "朋友", "宝宝"] and the count is 3, so section 1 is the friends list.
        if (contactsModel.getMyself() != null) {
            strings.add("我");
            num++;
        }
        // A list gets a section only when it is non-null and non-empty. That lets
        // getCountForSection and getItemView call it without a null check.
        if (contactsModel.getWife() != null && contactsModel.getWife().size() > 0) {
            num++;
            strings.add("爱人");
        }
        if (contactsModel.getFriend() != null && contactsModel.getFriend().size() > 0) {
            num++;
            strings.add("朋友");
        }
        if (contactsModel.getChild() != null && contactsModel.getChild().size() > 0) {
            num++;
            strings.add("宝宝");
        }
        return num;
    }

    @Override
    public int getCountForSection(int section) {
        // The user's own section has a single row; it is only present when getMyself() is not null.
        if (strings.get(section).equals("我")) {
            return 1;
        } else if (strings.get(section).equals("爱人")) {
            // Safe without a null check, because the "爱人" title is only added when getWife is
            // non-null and non-empty.
            return contactsModel.getWife().size();
        } else if (strings.get(section).equals("宝宝")) {
            return contactsModel.getChild().size();
        } else if (strings.get(section).equals("朋友")) {
            return contactsModel.getFriend().size();
        }

        // Only the four titles above are ever added; any other title would give no rows.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getItemView(int section, int position, View view, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // The holder is stored as the view's tag, so a recycled view reuses its looked-up
        // children.
        if (view == null) {
            view = View.inflate(context, R.layout.item_mine_hepan_section_top, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.name = (TextView) view.findViewById(R.id.item_tv_name);
            childViewHolder.birthday = (TextView) view.findViewById(R.id.item_tv_birthday);
            childViewHolder.day = (TextView) view.findViewById(R.id.item_tv_day);
            childViewHolder.age = (TextView) view.findViewById(R.id.tv_item_age);
            childViewHolder.head = (ImageView) view.findViewById(R.id.item_iv_head);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // Branches on the title text, so these literals must match exactly the ones added in
        // getSectionCount.
        if (strings.get(section).equals("我")) {
            childViewHolder.name.setText(contactsModel.getMyself().getName());
            childViewHolder.birthday.setText(contactsModel.getMyself().getLunarBirthday());
            // A value of "0" or "今天" is shown as "今天"; any other value gets "天" appended, for
            // example "12" becomes "12天". equals is called on the value itself, so it must not be
            // null.
            if (contactsModel.getMyself().getLeftBirthdayDays().equals("0") || contactsModel.getMyself().getLeftBirthdayDays().equals("今天")) {
                childViewHolder.day.setText("今天");
            } else {
                childViewHolder.day.setText(contactsModel.getMyself().getLeftBirthdayDays() + "天");
            }

            // Builds the age label, for example age 30 becomes "距30岁生日".
            childViewHolder.age.setText("距" + contactsModel.getMyself().getBirthdayAge() + "岁生日");
            AppData.displayDownloadImageRound(contactsModel.getMyself().getAvatar(), childViewHolder.head);
        } else {
            // The contact-list branches use the getLocal* getters, while the self row uses
            // getName, getLunarBirthday and getAvatar. position indexes into the matching list.
            if (strings.get(section).equals("爱人")) {
                childViewHolder.name.setText(contactsModel.getWife().get(position).getLocalName());
                childViewHolder.birthday.setText(contactsModel.getWife().get(position).getLocalLunarBirthday());
                if (contactsModel.getWife().get(position).getLeftBirthdayDays().equals("0") || contactsModel.getWife().get(position).getLeftBirthdayDays().equals("今天")) {
                    childViewHolder.day.setText("今天");
                } else {
                    childViewHolder.day.setText(contactsModel.getWife().get(position).getLeftBirthdayDays() + "天");
                }

                childViewHolder.age.setText("距" + contactsModel.getWife().get(position).getBirthdayAge() + "岁生日");
                AppData.displayDownloadImageRound(contactsModel.getWife().get(position).getLocalAvatar(), childViewHolder.head);
            }
            // These are separate ifs, but each title equals only one literal, so exactly one
            // branch runs for a contact section.
            if (strings.get(section).equals("宝宝")) {
                childViewHolder.name.setText(contactsModel.getChild().get(position).getLocalName());
                childViewHolder.birthday.setText(contactsModel.getChild().get(position).getLocalLunarBirthday());
                if (contactsModel.getChild().get(position).getLeftBirthdayDays().equals("0") || contactsModel.getChild().get(position).getLeftBirthdayDays().equals("今天")) {
                    childViewHolder.day.setText("今天");
                } else {
                    childViewHolder.day.setText(contactsModel.getChild().get(position).getLeftBirthdayDays() + "天");
                }
                childViewHolder.age.setText("距" + contactsModel.getChild().get(position).getBirthdayAge() + "岁生日");
                AppData.displayDownloadImageRound(contactsModel.getChild().get(position).getLocalAvatar(), childViewHolder.head);
            }
            if (strings.get(section).equals("朋友")) {
                childViewHolder.name.setText(contactsModel.getFriend().get(position).getLocalName());
                childViewHolder.birthday.setText(contactsModel.getFriend().get(position).getLocalLunarBirthday());
                if (contactsModel.getFriend().get(position).getLeftBirthdayDays().equals("0") || contactsModel.getFriend().get(position).getLeftBirthdayDays().equals("今天")) {
                    childViewHolder.day.setText("今天");
                } else {
                    childViewHolder.day.setText(contactsModel.getFriend().get(position).getLeftBirthdayDays() + "天");
                }
                childViewHolder.age.setText("距" + contactsModel.getFriend().get(position).getBirthdayAge() + "岁生日");
                AppData.displayDownloadImageRound(contactsModel.getFriend().get(position).getLocalAvatar(), childViewHolder.head);
            }
        }

        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        HeaderViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_mine_hepan_list_title, null);
            holder = new HeaderViewHolder();
            holder.title = (TextView) view.findViewById(R.id.item_head_tv);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        // The header text is the title that getSectionCount stored for this section.
        holder.title.setText(strings.get(section));

        return view;
    }

    /**
     * Holds one item row's child views so they are looked up only once.
     */
    public class ChildViewHolder {
        public ImageView head;
        public TextView name;
        public TextView birthday;
        public TextView day;
        public TextView age;
    }

    public class HeaderViewHolder {
        public TextView title;
    }

    public List<String> getStrings() {
        return strings;
    }

    /**
     * Replaces the list object, but the next getSectionCount clears and refills whichever list is
     * set.
     */
    public void setStrings(List<String> strings) {
        this.strings = strings;
    }
}
