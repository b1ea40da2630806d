/*
 * Checks two mappings without starting the app. The camera fragment turns each ZXing BarcodeFormat
 * into the CodeFormat constant of the same name. BarcodeTypes.find picks a type name and an icon
 * for a result from its content and format. The second test builds an activity only for its
 * resources.
 */
package com.pelderio.barcodeapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelderio.android.types.BarcodeTypeInfo;
import com.pelderio.android.types.BarcodeTypes;
import com.pelderio.barcode.BarcodeResult;
import com.pelderio.format.CodeFormat;
import com.pelderio.resources.ResourceIds.DrawableIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.scanner.ZxingCameraFragment;

@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

    @Test
    public void everyZxingFormatMapsToTheCodeFormatOfTheSameName() {
        // The fragment from newInstance is never attached; toBarcodeFormat is called on it
        // directly.
        ZxingCameraFragment fragment = ZxingCameraFragment.newInstance();
        // Covers every ZXing format, so one without a CodeFormat of the same name makes valueOf
        // throw and the test fail.
        for (BarcodeFormat format : BarcodeFormat.values()) {
            assertEquals(CodeFormat.valueOf(format.name()),
                    fragment.toBarcodeFormat(new Result("1", null, null, format)));
        }
    }

    @Test
    public void typeNameAndIconFollowTheContent() {
        // Built but not created, because only its strings and drawables are used.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Each row holds the content, the format, the expected English type name and the expected
        // icon; the EAN_13 and UPC_A rows share the ISBN icon but differ in name.
        Object[][] cases = {
                {"MECARD:N:Doe,John;TEL:123;;", CodeFormat.QR_CODE, "Contact", DrawableIds.icon_contact},
                {"BEGIN:VEVENT\r\nSUMMARY:Meeting\r\nDTSTART:20260101T100000Z\r\nEND:VEVENT", CodeFormat.QR_CODE,
                        "Calendar event", DrawableIds.icon_calendar},
                {"mailto:someone@example.com", CodeFormat.QR_CODE, "Email address", DrawableIds.icon_email},
                {"geo:47.1,8.5", CodeFormat.QR_CODE, "Location", DrawableIds.icon_location},
                {"9780306406157", CodeFormat.EAN_13, "Book", DrawableIds.icon_isbn},
                {"012345678905", CodeFormat.UPC_A, "Product", DrawableIds.icon_isbn},
                {"smsto:+15551234:hello", CodeFormat.QR_CODE, "SMS", DrawableIds.icon_sms},
                {"tel:+15551234", CodeFormat.QR_CODE, "Phone number", DrawableIds.icon_phone},
                {"just some words", CodeFormat.QR_CODE, "Text", DrawableIds.icon_plaintext},
                {"http://example.com", CodeFormat.QR_CODE, "Web link", DrawableIds.icon_weblink},
                {"WIFI:S:home;T:WPA;P:secret;;", CodeFormat.QR_CODE, "Wi-Fi network", DrawableIds.icon_wifi},
        };
        for (Object[] c : cases) {
            // Passes null and 0L for the other result fields, which the cases never vary.
            BarcodeTypeInfo info = BarcodeTypes.find(activity,
                    new BarcodeResult((String) c[0], null, (CodeFormat) c[1], 0L));
            // The content is the failure message, so a failing row names itself.
            assertEquals((String) c[0], c[2], activity.getString(info.getNameResId()));
            assertEquals((String) c[0], c[3], info.getIconResId());
            // The icon id must also resolve to a drawable.
            assertNotNull(activity.getDrawable(info.getIconResId()));
        }
    }
}
