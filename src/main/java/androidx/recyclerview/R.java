package androidx.recyclerview;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int fastScrollEnabled = 2130968870;
        public static final int fastScrollHorizontalThumbDrawable = 2130968871;
        public static final int fastScrollHorizontalTrackDrawable = 2130968872;
        public static final int fastScrollVerticalThumbDrawable = 2130968873;
        public static final int fastScrollVerticalTrackDrawable = 2130968874;
        public static final int layoutManager = 2130968988;
        public static final int recyclerViewStyle = 2130969189;
        public static final int reverseLayout = 2130969199;
        public static final int spanCount = 2130969245;
        public static final int stackFromEnd = 2130969251;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int fastscroll_default_thickness = 2131165360;
        public static final int fastscroll_margin = 2131165361;
        public static final int fastscroll_minimum_range = 2131165362;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165375;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165376;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165377;
    }

    public static final class id {

        private id() {
        }

        public static final int item_touch_helper_previous_elevation = 2131362208;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] RecyclerView = {
                16842948, 16842987, 16842993, 2130968870,
                2130968871, 2130968872, 2130968873, 2130968874,
                2130968988, 2130969199, 2130969245, 2130969251
        };

        public static final int RecyclerView_android_clipToPadding = 1;

        public static final int RecyclerView_android_descendantFocusability = 2;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 3;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        public static final int RecyclerView_layoutManager = 8;

        public static final int RecyclerView_reverseLayout = 9;

        public static final int RecyclerView_spanCount = 10;

        public static final int RecyclerView_stackFromEnd = 11;
    }
}
