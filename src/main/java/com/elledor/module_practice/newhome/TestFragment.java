/*
 * A fragment that only inflates the practice_home_fragment_test layout, passing attachToRoot as
 * false because the fragment manager itself adds the returned view to the container.
 */
package com.elledor.module_practice.newhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elledor.module_practice.R;

public class TestFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_home_fragment_test, container, false);
    }
}
