/*
 * Inflates the market-rate layout and holds its rlBazarbhav container in a field; it loads no data
 * and sets no listeners.
 */
package com.LorraVo.ui.BazarBhav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.LorraVo.R;

public class FragmentBazer extends Fragment {
  RelativeLayout rlBazarbhav;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to container itself.
        View rootView = inflater.inflate(R.layout.fragment_market_rate, container, false);
        rlBazarbhav=(RelativeLayout)rootView.findViewById(R.id.rlBazarbhav);
        return rootView;
    }
}
