/*
 * Gives subclasses a fixed creation order: onCreateView inflates the subclass layout without
 * attaching it to the container, binds annotated views on this fragment, then calls initView, and
 * onDestroyView releases those bindings.
 */
package app.battery.saver.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Inflates {@link #getLayoutId()}, binds it with ButterKnife and hands over to {@link #initView}. */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding so initView can already use the bound fields.
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is only set in onCreateView.
        unbinder.unbind();
    }
}
