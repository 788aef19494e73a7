package yusi.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;

import yusi.R;
import yusi.ui.base.ListHost;

public class ItemDecorations {
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        private boolean vertical;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge, boolean vertical) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives NO_POSITION (-1) for a view being removed, and then column comes out negative.
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes every item takes one span; position 5 with 3 spans falls in column 2.
            int column = position % spanCount; // item column

            if (includeEdge) {
                if (vertical) {
                    // In vertical mode the span runs down, so columns are spread over top and
                    // bottom; with spacing 12 and 3 spans, column 1 gets top 8 and bottom 8.
                    outRect.top = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.bottom = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                    // Items with position < spanCount make up the first line across the scroll
                    // axis.
                    if (position < spanCount) { // first line
                        outRect.left = spacing;
                    }
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                }
            } else {
                if (vertical) {
                    // Without edges, the outer columns get no outer inset: spacing 12, 3 spans
                    // gives column 0 top 0 and bottom 8, and column 2 top 8 and bottom 0.
                    outRect.top = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.bottom = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    // Every line after the first gets spacing before it, and the first line gets
                    // none.
                    if (position >= spanCount) {
                        outRect.left = spacing; // item left
                    }
                } else {
                    outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    if (position >= spanCount) {
                        outRect.top = spacing; // item top
                    }
                }
            }
        }
    }

    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        Paint paint = new Paint();
        HashSet<Integer> viewTypes = new HashSet<Integer>();

        public DividerDecoration(int viewType) {
            this.viewTypes.add(viewType);
        }

        public DividerDecoration(int[] viewTypes) {
            for (int viewType : viewTypes) {
                this.viewTypes.add(viewType);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);

            // put a 1 px top margin on matching view types except position 0
            if (position > 0 && viewTypes.contains(parent.getAdapter().getItemViewType(position))) {
                outRect.set(0, 1, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            // line paint that is 1 px thick
            paint.setColor(parent.getResources().getColor(R.color.line));
            paint.setStrokeWidth(1);

            // skip child 0 so no line is drawn above the first child
            for (int x = 1; x < parent.getChildCount(); x++) {

                View view = parent.getChildAt(x);

                // view type of this child
                final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                final int viewType = holder.getItemViewType();

                if (viewTypes.contains(viewType)) {
                    // draw a line at the top of the view
                    c.drawLine(view.getLeft(), view.getTop() - 1, view.getRight(), view.getTop() - 1, paint);
                }
            }
        }
    }

    public static class LineDecoration extends RecyclerView.ItemDecoration {
        Paint paint = new Paint();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // put a 1 px top margin on anything except position 0
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.set(0, 1, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            // line paint that is 1 px thick
            paint.setColor(parent.getResources().getColor(R.color.line));
            paint.setStrokeWidth(1);

            // skip child 0 so no line is drawn above the first child
            for (int x = 1; x < parent.getChildCount(); x++) {

                View view = parent.getChildAt(x);

                // draw a line at the top of the view
                c.drawLine(view.getLeft(), view.getTop() - 1, view.getRight(), view.getTop() - 1, paint);
            }
        }
    }

    public static class HeaderSpacingDecoration extends LineDecoration {

        ListHost spaceProvider;

        public HeaderSpacingDecoration(ListHost spaceProvider) {
            this.spaceProvider = spaceProvider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            // The first item is pushed down by the host's getListPosition() value, and every other
            // item gets the 1 px gap that LineDecoration draws over.
            outRect.set(0, position == 0 ? spaceProvider.getListPosition() : 1, 0, 0);
        }
    }
}
