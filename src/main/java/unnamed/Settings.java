/*
 * Mutable holder for four strings (title, subtitle, label, hint) that default to empty, plus size
 * 16 and count 9. The setters store any value, including null or negative numbers, without checks.
 */
package unnamed;

public class Settings {

    String title = "";

    String subtitle = "";

    int size = 16;

    int count = 9;

    String label = "";

    String hint = "";

    public int getCount() {
        return count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSize() {
        return size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }
}
