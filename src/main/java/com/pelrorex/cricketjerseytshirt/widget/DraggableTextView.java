/*
 * Keeps the text's centre in centerX/centerY and derives the top-left from it, so setPosition, a
 * size change and a drag agree on one point. A touch turns the frame on, and a move shifts the
 * centre by the finger's raw screen delta since the previous event.
 */
package com.pelrorex.cricketjerseytshirt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text that the finger drags around its frame. Its place is kept as a centre point, so the
 * text stays centred there when it changes size. In edit mode a frame marks it as movable.
 */
public class DraggableTextView extends TextView {
    float centerX, centerY, lastRawX, lastRawY;

    public DraggableTextView(Context context) {
        super(context);
        setEditMode(true);
    }

    public void setColor(String hex) {
        setTextColor(Color.parseColor(hex));
    }

    /**
     * Sizes are pixels.
     */
    @Override
    public void setTextSize(float size) {
        // TextView's own one-argument form takes scaled pixels, so this override changes the unit
        // for every caller.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setEditMode(boolean editMode) {
        GradientDrawable frame = null;
        if (editMode) {
            frame = new GradientDrawable();
            frame.setStroke(3, Color.LTGRAY);
        }
        setBackground(frame);
    }

    public void setPosition(float x, float y) {
        centerX = x;
        centerY = y;
        // Before the first layout, width and height are 0, so the top-left equals the centre until
        // onSizeChanged recentres; a centre x of 300 with width 200 gives setX(200).
        setX(x - getWidth() / 2f);
        setY(y - getHeight() / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPosition(centerX, centerY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setEditMode(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because event coordinates are relative to this view,
            // which moves under the finger; down at (100,100), then a move to (140,70), shifts the
            // centre by +40, -30.
            setPosition(centerX + event.getRawX() - lastRawX, centerY + event.getRawY() - lastRawY);
        }
        // Updated on every event, the down included, so the first move measures from the touch
        // point.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return true;
    }
}
