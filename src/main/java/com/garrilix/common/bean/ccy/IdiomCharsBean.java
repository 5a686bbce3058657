/*
 * Models one idiom of the board as the reply's two lists, chars and grids, plus two flags with
 * setters. Each GridsBean is one board cell built from an id alone. It holds per-cell state:
 * whether the cell is a blank, its right key and idiom, and its selection, completion, animation
 * and display flags. resetBean clears a cell so the same object can stand for an empty one.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** An idiom on the board: its characters and, for each, the board cell (id 0..80) and whether it is a blank. */
public class IdiomCharsBean {
    /**
     * chars and grids have no setters; they hold what the reply gave and are null if it gave none.
     */
    private List<String> chars;
    private List<GridsBean> grids;
    private boolean hasSpace;
    private boolean complete;

    public List<String> getChars() { return chars; }

    public List<GridsBean> getGrids() { return grids; }

    public boolean isHasSpace() { return hasSpace; }

    public void setHasSpace(boolean hasSpace) { this.hasSpace = hasSpace; }

    public boolean isComplete() { return complete; }

    public void setComplete(boolean complete) { this.complete = complete; }

    public static class GridsBean {
        private int id;
        /**
         * No setter; only resetBean changes space, back to false.
         */
        private boolean space;
        private String rightKey;
        private String idiom;
        private boolean select;
        private boolean complete;
        private boolean showAnim;
        private boolean disIdiom;

        public GridsBean(int id) {
            this.id = id;
        }

        public int getId() { return id; }

        public boolean isSpace() { return space; }

        public String getRightKey() { return rightKey; }

        public void setRightKey(String rightKey) { this.rightKey = rightKey; }

        public String getIdiom() { return idiom; }

        public void setIdiom(String idiom) { this.idiom = idiom; }

        public boolean isSelect() { return select; }

        public void setSelect(boolean select) { this.select = select; }

        public boolean isComplete() { return complete; }

        public void setComplete(boolean complete) { this.complete = complete; }

        public boolean isShowAnim() { return showAnim; }

        public void setShowAnim(boolean showAnim) { this.showAnim = showAnim; }

        public boolean isDisIdiom() { return disIdiom; }

        public void setDisIdiom(boolean disIdiom) { this.disIdiom = disIdiom; }

        /** Back to an empty cell of no idiom (id -1), as a new board starts. */
        public void resetBean() {
            id = -1;
            space = select = complete = showAnim = disIdiom = false;
            // Strings become "" rather than null, so after a reset getRightKey and getIdiom return
            // empty text, whereas a fresh cell from the constructor returns null.
            rightKey = idiom = "";
        }
    }
}
