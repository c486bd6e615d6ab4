// Stand-in for the RMSwitch library's RMSwitch: an on/off switch (see PositionSwitch) with observers.
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-position switch whose observers hear checked as position 1, after a tap or a changing
 * setChecked.
 */
public class RMSwitch extends PositionSwitch {

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    private final List<RMSwitchObserver> observers = new ArrayList<>();

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
    }

    public void setChecked(boolean checked) {
        moveTo(checked ? 1 : 0);
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        observers.add(observer);
    }

    @Override
    void positionChanged() {
        for (RMSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, position == 1);
        }
    }
}
