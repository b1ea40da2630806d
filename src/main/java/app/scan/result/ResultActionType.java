/*
 * Four constants naming kinds of result action, one of them NONE.
 */
package app.scan.result;

public enum ResultActionType {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
