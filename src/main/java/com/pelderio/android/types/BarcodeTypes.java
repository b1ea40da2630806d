/*
 * Chooses a title and icon for a scanned result. It runs the text through zxing's ResultParser and
 * maps the parsed type to a pair of string and drawable ids. Every call builds a new
 * BarcodeTypeInfo, and types with no case of their own fall to plain text.
 */
package com.pelderio.android.types;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.pelderio.barcode.BarcodeResult;
import com.pelderio.resources.ResourceIds.DrawableIds;
import com.pelderio.resources.ResourceIds.StringIds;

/**
 * Tells what a barcode holds (a link, a phone number, a contact...) from its content and format.
 */
public final class BarcodeTypes {

    /**
     * The class holds only a static method, so no instances are made.
     */
    private BarcodeTypes() {
    }

    public static BarcodeTypeInfo find(Activity activity, BarcodeResult result) {
        // Rebuilds a zxing Result with no result points. The format is matched by constant name,
        // so valueOf throws IllegalArgumentException if the name has no BarcodeFormat counterpart.
        Result parsed = new Result(result.getText(), result.getRawBytes(), null,
                BarcodeFormat.valueOf(result.getFormat().name()));
        // The parser reads the text to decide the type; for example, text beginning with tel:
        // parses as TEL.
        switch (ResultParser.parseResult(parsed).getType()) {
            case ADDRESSBOOK:
                return new BarcodeTypeInfo(StringIds.title_result_addressbook, DrawableIds.icon_contact);
            case EMAIL_ADDRESS:
                return new BarcodeTypeInfo(StringIds.title_result_email_address, DrawableIds.icon_email);
            // Product and ISBN results share the ISBN icon but keep separate titles.
            case PRODUCT:
                return new BarcodeTypeInfo(StringIds.title_result_product, DrawableIds.icon_isbn);
            case URI:
                return new BarcodeTypeInfo(StringIds.title_result_uri, DrawableIds.icon_weblink);
            case GEO:
                return new BarcodeTypeInfo(StringIds.title_result_geo, DrawableIds.icon_location);
            case TEL:
                return new BarcodeTypeInfo(StringIds.title_result_tel, DrawableIds.icon_phone);
            case SMS:
                return new BarcodeTypeInfo(StringIds.title_result_sms, DrawableIds.icon_sms);
            case CALENDAR:
                return new BarcodeTypeInfo(StringIds.title_result_calendar, DrawableIds.icon_calendar);
            case WIFI:
                return new BarcodeTypeInfo(StringIds.title_result_wifi, DrawableIds.icon_wifi);
            case ISBN:
                return new BarcodeTypeInfo(StringIds.title_result_isbn, DrawableIds.icon_isbn);
            // Any other parsed type, plain text included, gets the text title and icon.
            default:
                return new BarcodeTypeInfo(StringIds.title_result_text, DrawableIds.icon_plaintext);
        }
    }
}
