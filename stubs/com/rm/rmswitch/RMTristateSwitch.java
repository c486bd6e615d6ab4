// Stand-in for the RMSwitch library's RMTristateSwitch: a three-position switch (states 0, 1, 2 from the left;
// see PositionSwitch) with observers.
package com.rm.rmswitch;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-position switch whose observers receive the new position after a tap or a setState call
 * that changes it.
 */
public class RMTristateSwitch extends PositionSwitch {

    public interface RMTristateSwitchObserver {
        void onCheckStateChange(RMTristateSwitch switchView, int state);
    }

    private final List<RMTristateSwitchObserver> observers = new ArrayList<>();

    public RMTristateSwitch(Context context) {
        this(context, null);
    }

    public RMTristateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
    }

    public void setState(int state) {
        moveTo(state);
    }

    public void addSwitchObserver(RMTristateSwitchObserver observer) {
        observers.add(observer);
    }

    @Override
    void positionChanged() {
        for (RMTristateSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, position);
        }
    }
}
