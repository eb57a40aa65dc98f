package com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for StatedFragment of the library "stated-fragment-support-v4" (not on Maven Central):
 * a support Fragment that hands its subclass a Bundle to fill in onSaveState, when its view is
 * destroyed and when the instance state is saved, and gives that Bundle back in onRestoreState
 * once the fragment's activity is created again.
 */
public class StatedFragment extends Fragment {

    private static final String STATE_KEY = "statedFragmentState";

    private Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedState == null && savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(STATE_KEY);
        }
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState();
        outState.putBundle(STATE_KEY, savedState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveState();
    }

    /**
     * Runs even when there is no view; the library saves only while getView() is non-null and
     * stores the Bundle in the fragment's arguments.
     */
    private void saveState() {
        savedState = new Bundle();
        onSaveState(savedState);
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void onSaveState(Bundle outState) {
    }
}
