/*
 * A FrameLayout menu button. While closed, it paints a small marker for each of its entries; a
 * click turns the added entry builders into a vertical popup list. addBuilder appends to the
 * builders list and redraws. onDraw reads the first pieceNumber() builders for their piece
 * colours, and boom reads all of them for icon and text. buttonEnum shapes only the popup entries
 * and piecePlaceEnum only the closed drawing, and only builders added before a click appear in
 * that click's popup.
 */
package com.synozo.grapesmaster.boomHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synozo.grapesmaster.boomHelper.Piece.PiecePlaceEnum;
import com.synozo.grapesmaster.boomHelper.boomButtons.BoomButtonBuilder;
import com.synozo.grapesmaster.boomHelper.boomButtons.ButtonPlaceEnum;

import java.util.ArrayList;

/**
 * Stand-in for the vendored BoomMenu library's menu button. Closed, it draws one piece per added
 * entry (dots, or bars for Ham) in the entries' piece colours. A tap opens a popup that lists the
 * added entries (icon and text); a tap on an entry closes the popup.
 */
public class BoomMenuButton extends FrameLayout {

    /**
     * Read only in boom, where Ham puts each entry's icon to the left of its text and any other
     * value puts it above the text.
     */
    private ButtonEnum buttonEnum = ButtonEnum.TextOutsideCircle;
    /**
     * Caps how many entries are painted on the closed button and picks bars for HAM_4 or dots
     * otherwise; defaults to five dots.
     */
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_5_3;
    /**
     * Entries in the order they were added, which is both the drawing order and the popup's
     * top-to-bottom order; nothing here removes them.
     */
    private final ArrayList<BoomButtonBuilder<?>> builders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The window opened by the latest boom call, kept in a field so the entries' click listeners
     * can dismiss it; each boom replaces it.
     */
    private PopupWindow popupWindow;

    public BoomMenuButton(Context context) {
        super(context);
        init();
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default, so this flag must be cleared or the pieces are
        // never painted.
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        // Redraw because both the piece count and their shape depend on this value.
        invalidate();
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    /** The popup lists every entry in one column, so no placement is kept. */
    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    public void addBuilder(BoomButtonBuilder<?> builder) {
        builders.add(builder);
        // Redraw so the new entry gets a piece while the count is still below pieceNumber().
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 7 builders and DOT_5_3 only 5 pieces are drawn; with 2 builders only 2, spread over
        // the whole width.
        int count = Math.min(builders.size(), piecePlaceEnum.pieceNumber());
        float width = getWidth(), height = getHeight();
        for (int i = 0; i < count; i++) {
            paint.setColor(builders.get(i).pieceColor);
            if (piecePlaceEnum == PiecePlaceEnum.HAM_4) {
                // Bars are spaced evenly down the view: with count 4 and height 100, centres sit
                // at 20, 40, 60 and 80, each bar 6 tall and covering the middle half of the width.
                float y = height * (i + 1) / (count + 1);
                canvas.drawRect(width * 0.25f, y - height * 0.03f, width * 0.75f, y + height * 0.03f, paint);
            } else {
                // Dots are spaced evenly across the view: with count 5 and width 120, centres sit
                // at 20, 40, 60, 80 and 100, with a radius of 5% of the smaller side.
                float x = width * (i + 1) / (count + 1);
                canvas.drawCircle(x, height / 2, Math.min(width, height) * 0.05f, paint);
            }
        }
    }

    /**
     * Opens the menu with the added entries.
     */
    public void boom() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 12 dp converted to pixels, used both for entry padding and for the gap between icon and
        // text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < builders.size(); i++) {
            final BoomButtonBuilder<?> builder = builders.get(i);
            TextView entry = new TextView(context);
            entry.setTextColor(Color.BLACK);
            entry.setPadding(padding, padding, padding, padding);
            entry.setCompoundDrawablePadding(padding);
            // A text resource of 0 is skipped because 0 is not a valid resource id, so such an
            // entry shows only its icon.
            if (builder.normalTextRes != 0) {
                entry.setText(builder.normalTextRes);
            }
            if (buttonEnum == ButtonEnum.Ham) {
                entry.setGravity(Gravity.CENTER_VERTICAL);
                // A 0 for a side means no drawable there, so a normalImageRes of 0 leaves the
                // entry without an icon.
                entry.setCompoundDrawablesWithIntrinsicBounds(builder.normalImageRes, 0, 0, 0);
            } else {
                entry.setGravity(Gravity.CENTER_HORIZONTAL);
                entry.setCompoundDrawablesWithIntrinsicBounds(0, builder.normalImageRes, 0, 0);
            }
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, which refers to the window built in this same
                    // boom call unless boom has run again since.
                    popupWindow.dismiss();
                }
            });
            content.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The last argument makes the window focusable, so it takes touch focus and input goes to
        // it rather than the screen below.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Shown anchored below this button, starting at its lower-left corner.
        popupWindow.showAsDropDown(this);
    }
}
