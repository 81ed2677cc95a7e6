/*
 * Plain mutable bean: text starts null and status false until set. SettingMessageActivity reuses
 * it for its notification switches.
 */
package cn.galvalix.ziwei.setting;

/**
 * One row of the language and privacy lists: its text and whether it is chosen (switched on).
 */
public class LanguageModel {
    private String text;
    private boolean status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
