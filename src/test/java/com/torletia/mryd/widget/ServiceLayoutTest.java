package com.torletia.mryd.widget;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceLayoutTest {

    /** A tap selects one option (and what it holds) and clears the others; a second tap clears it. */
    @Test
    public void selectsOneOptionAtATime() {
        ServiceLayout row = new ServiceLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        for (int i = 0; i < 3; i++) {
            FrameLayout option = new FrameLayout(row.getContext());
            option.addView(new TextView(row.getContext()));
            row.addView(option);
        }
        List<Boolean> told = new ArrayList<>();
        row.setOnSelectClickListener(told::add);
        row.getChildAt(1).performClick();
        row.getChildAt(2).performClick();
        assertEquals(2, row.getIndex());
        assertFalse(((FrameLayout) row.getChildAt(1)).getChildAt(0).isSelected());
        assertTrue(((FrameLayout) row.getChildAt(2)).getChildAt(0).isSelected());
        row.getChildAt(2).performClick();
        assertEquals(-1, row.getIndex());
        assertEquals(Arrays.asList(true, true, false), told);
    }
}
