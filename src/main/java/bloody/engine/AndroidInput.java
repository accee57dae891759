/*
 * Converts Android touch and key callbacks into the framework's TouchEvent and KeyEvent, scaling
 * coordinates by scaleX and scaleY. The listeners append to the buffers while holding this
 * object's lock. The synchronized getters take the same lock to copy and clear those buffers, so
 * each event reaches exactly one getter call. A getter returns an empty list when nothing arrived.
 */
package bloody.engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import bloody.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to touches and keys on the view (the UI thread) and hands them to the game thread in
 * one list per frame: each get call returns what arrived since the previous one.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    /**
     * Factors from view pixels to game coordinates: with scaleX 0.5, a touch at x 800 becomes 400.
     */
    final float scaleX;
    final float scaleY;
    final List<TouchEvent> touchBuffer = new ArrayList<TouchEvent>();
    final List<KeyEvent> keyBuffer = new ArrayList<KeyEvent>();

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // The view needs focus to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int type;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // A cancelled gesture is reported as a release, so no pointer stays held.
            case MotionEvent.ACTION_CANCEL:
                type = TouchEvent.TOUCH_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                type = TouchEvent.TOUCH_DRAGGED;
                break;
            default:
                // Other actions are dropped, but the event is still consumed.
                return true;
        }
        synchronized (this) {
            // A move reports every pointer; a down or up only the one that changed.
            int from = type == TouchEvent.TOUCH_DRAGGED ? 0 : index;
            int to = type == TouchEvent.TOUCH_DRAGGED ? event.getPointerCount() : index + 1;
            for (int i = from; i < to; i++) {
                TouchEvent touch = new TouchEvent();
                touch.type = type;
                // The pointer id stays the same for one finger across events, unlike the index i.
                touch.pointerId = event.getPointerId(i);
                touch.x = (int) (event.getX(i) * scaleX);
                touch.y = (int) (event.getY(i) * scaleY);
                touchBuffer.add(touch);
            }
        }
        return true;
    }

    /**
     * Keys are recorded but not consumed, so the activity still gets the back key.
     */
    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        KeyEvent key = new KeyEvent();
        key.keyCode = keyCode;
        // Any action other than down, such as a batch of repeats, counts as KEY_UP.
        key.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        synchronized (this) {
            keyBuffer.add(key);
        }
        return false;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // The getter copies then clears, so the caller owns the returned list and the buffer
        // starts again empty.
        List<TouchEvent> events = new ArrayList<TouchEvent>(touchBuffer);
        touchBuffer.clear();
        return events;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = new ArrayList<KeyEvent>(keyBuffer);
        keyBuffer.clear();
        return events;
    }
}
