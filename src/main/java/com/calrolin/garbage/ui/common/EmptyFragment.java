/*
 * A fragment with no view or behaviour of its own, created through a factory that attaches an
 * empty argument bundle.
 */
package com.calrolin.garbage.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance() {
        
        Bundle args = new Bundle();
        
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
