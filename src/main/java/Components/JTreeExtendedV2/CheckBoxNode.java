package Components.JTreeExtendedV2;

/** What a node of a check-box tree holds: its text and whether it is ticked. */
public class CheckBoxNode {

    private final String text;
    private boolean selected;

    public CheckBoxNode(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changed in place by CheckBoxNodeEditor, both for the clicked node and for every node under
     * it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Plain renderers and editors show the text.
        return text;
    }
}
