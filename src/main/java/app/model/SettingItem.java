/*
 * An immutable description of one setting entry: a type code, a title, content text, a divider
 * color resource id and help text, with value equality over all five. The constructor's flag bits
 * substitute defaults for the later fields before any field is assigned.
 */
package app.model;

public final class SettingItem {

    public final int type;
    public final  String title;
    public final  String content;
    public final int dividerColorResId;
    public final  String helpContent;

    /**
     * Bits 0x04, 0x08 and 0x10 replace content with "", dividerColorResId with 0 and helpContent
     * with "". No other bit is tested, so type and title are always taken as given. For example
     * flag 0x18 keeps content but zeroes the divider id and empties the help text.
     */
    public SettingItem(int type, String title,  String content, int dividerColorResId, String helpContent, int flag) {
        if((flag & 0x04) != 0) {
            content = "";
        }

        if((flag & 0x08) != 0) {
            dividerColorResId = 0;
        }

        if((flag & 0x10) != 0) {
            helpContent = "";
        }

        // Assignment comes after the substitutions so that the final fields receive the defaulted
        // values.
        this.type = type;
        this.title = title;
        this.content = content;
        this.dividerColorResId = dividerColorResId;
        this.helpContent = helpContent;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("SettingItem(type=").append(this.type).append(", title=").append(this.title).append(", content=").append(this.content).append(", dividerColorResId=").append(this.dividerColorResId).append(", helpContent=").append(this.helpContent).append(')');
        return builder.toString();
    }

    public int hashCode()  {
        // Uses the standard 31-multiplier over the five fields in declaration order. A null title,
        // content or helpContent throws NullPointerException here.
        int result = this.type;
        result = 31 * result + title.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + dividerColorResId;
        result = 31 * result + helpContent.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SettingItem) {
                SettingItem that = (SettingItem)other;
                if (this.type != that.type) {
                    return false;
                } else if (!java.util.Objects.equals(this.title, that.title)) {
                    return false;
                } else if (!java.util.Objects.equals(this.content, that.content)) {
                    return false;
                } else if (this.dividerColorResId != that.dividerColorResId) {
                    return false;
                } else if (!java.util.Objects.equals(this.helpContent, that.helpContent)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
