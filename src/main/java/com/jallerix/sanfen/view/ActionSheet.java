/*
 * Builds and shows a bottom-anchored menu of text rows. DialogBuilder collects an optional title,
 * any number of (text, listener) rows and an optional cancel row. create() then lays them out top
 * to bottom in a white vertical LinearLayout. create() also calls show(), so callers get a dialog
 * that is already visible.
 */
package com.jallerix.sanfen.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单，由 DialogBuilder 创建，create() 时显示
 */
public class ActionSheet extends Dialog {

    /**
     * Private, so a sheet can be made only through DialogBuilder.
     */
    private ActionSheet(Activity activity) {
        super(activity);
    }

    public static class DialogBuilder {
        private Activity activity;
        private String title;
        private String cancel;
        private int cancelTextColor = Color.BLACK;
        private int sheetTextColor = Color.BLACK;
        private List<String> sheets = new ArrayList<>();
        /**
         * Parallel to sheets: index i of each list belongs to the same row, which is why addSheet
         * is the only place that appends to either.
         */
        private List<View.OnClickListener> listeners = new ArrayList<>();
        /**
         * May stay null, in which case tapping the cancel row runs no listener.
         */
        private View.OnClickListener cancelListener;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public DialogBuilder setCancelTextColor(int color) {
            this.cancelTextColor = color;
            return this;
        }

        public DialogBuilder setSheetTextColor(int color) {
            this.sheetTextColor = color;
            return this;
        }

        /**
         * A null listener is allowed and leaves that row with no click action.
         */
        public DialogBuilder addSheet(String text, View.OnClickListener listener) {
            sheets.add(text);
            listeners.add(listener);
            return this;
        }

        public DialogBuilder addCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ActionSheet create() {
            ActionSheet sheet = new ActionSheet(activity);
            // Must come before setContentView; requesting a window feature after the content is
            // set throws.
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // The title row is gray and has no listener. A null title or cancel omits that row
            // entirely, so a builder with only sheets shows just those rows.
            if (title != null) {
                layout.addView(item(title, Color.GRAY, null));
            }
            for (int i = 0; i < sheets.size(); i++) {
                layout.addView(item(sheets.get(i), sheetTextColor, listeners.get(i)));
            }
            if (cancel != null) {
                layout.addView(item(cancel, cancelTextColor, cancelListener));
            }
            sheet.setContentView(layout);
            Window window = sheet.getWindow();
            // Gravity and size are applied to the window after setContentView; MATCH_PARENT width
            // with WRAP_CONTENT height makes the sheet span the screen and grow with its row
            // count.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            // Row listeners are plain View click listeners, so tapping a row does not dismiss the
            // sheet unless the listener calls dismiss itself.
            sheet.show();
            return sheet;
        }

        private TextView item(String text, int color, View.OnClickListener listener) {
            TextView textView = new TextView(activity);
            // Converts 14 dp to pixels; at density 3.0 the padding is 42 px on every side.
            int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            // The single-argument setTextSize uses sp, so the rows follow the system font scale.
            textView.setTextSize(16);
            textView.setTextColor(color);
            textView.setText(text);
            textView.setOnClickListener(listener);
            return textView;
        }
    }
}
