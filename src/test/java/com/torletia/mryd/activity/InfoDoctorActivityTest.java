/*
 * Starts InfoDoctorActivity under Robolectric and checks that the _good_at view shows the doctor's
 * six speciality tags, with each tag followed by a newline in the expected text.
 */
package com.torletia.mryd.activity;

import com.torletia.mryd.R;
import com.torletia.mryd.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InfoDoctorActivityTest {

    /** The doctor's specialities are shown as tags. */
    @Test
    public void showsTheSpecialityTags() {
        InfoDoctorActivity doctor = Screens.start(InfoDoctorActivity.class);
        assertEquals("脑中风\n脑炎\n癫痫\n帕金森病\n扭转痉挛\n周围神经病变\n", Screens.texts(doctor.findViewById(R.id._good_at)));
    }
}
