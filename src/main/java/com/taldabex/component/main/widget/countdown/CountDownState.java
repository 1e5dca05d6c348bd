/*
 * Saved view state for a countdown widget. A running flag, a loading time and a location value
 * travel in a Parcel next to the superclass state, so they survive view state restoration.
 */
package com.taldabex.component.main.widget.countdown;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class CountDownState extends View.BaseSavedState {

    public boolean isRunning;
    public int mLoadingTime;
    public int mLocation;


    public CountDownState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The write order here (loading time, location, then running flag) must match the read
        // order in the Parcel constructor, or values land in the wrong fields.
        out.writeInt(mLoadingTime);
        out.writeInt(mLocation);
        // The flag goes out as an int, 1 or 0; the reader treats only 1 as true.
        out.writeInt(isRunning ? 1 : 0);
    }


    /**
     * The framework needs CREATOR to rebuild this state from a Parcel.
     */
    public static final Creator<CountDownState> CREATOR = new Creator<CountDownState>() {

        @Override
        public CountDownState createFromParcel(Parcel in) {
            return new CountDownState(in);
        }

        @Override
        public CountDownState[] newArray(int size) {
            return new CountDownState[size];
        }

    };

    public CountDownState(Parcel in) {
        super(in);
        mLoadingTime = in.readInt();
        mLocation = in.readInt();
        isRunning = in.readInt() == 1 ? true : false;
    }
}
