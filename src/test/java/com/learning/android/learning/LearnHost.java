package com.learning.android.learning;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.learning.android.Host;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Shared steps of the learning tests: read and tap list rows, answer dialogs and pickers. */
final class LearnHost {

    private LearnHost() {
    }

    /** Waits until the list shows n rows and lays them out. */
    static RecyclerView rows(RecyclerView list, int n) {
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Host.idle();
        return list;
    }

    /** The tv_title text of each laid-out row. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(com.learning.android.R.id.tv_title)).getText().toString());
        }
        return out;
    }

    static void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        Host.idle();
    }

    /** Presses the positive (true) or negative button of the latest alert dialog. */
    static void answer(boolean confirm) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(confirm ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
    }

    /** In the tag picker now shown, picks these indexes (one per column shown) and confirms. */
    static void pick(int... index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < index.length; i++) {
            NumberPicker picker = (NumberPicker) columns.getChildAt(i);
            assertEquals(View.VISIBLE, picker.getVisibility());
            picker.setValue(index[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        Host.idle();
    }
}
