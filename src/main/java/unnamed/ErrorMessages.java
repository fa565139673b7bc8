/*
 * Function that maps the code given at construction to a fixed English message and ignores the
 * value it is invoked with.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorMessages implements Function1 {
    /**
     * Selects the message: codes 1001 to 1014 each have their own text, and any other code yields
     * "Unknown".
     */
    public final int code;

    public ErrorMessages(int code) {
        this.code = code;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        String message;
        // Example: new ErrorMessages(1003) returns "Timeout" for any Integer argument, while new
        // ErrorMessages(0) falls to the default branch and returns "Unknown".
        switch (this.code) {
            case 1001:
                message = "connection error";
                break;
            case 1002:
                message = "invalid params";
                break;
            case 1003:
                message = "Timeout";
                break;
            case 1004:
                message = "Fatal error during the API action.";
                break;
            case 1005:
                message = "The requested feature is not supported by the Play Store on the current device.";
                break;
            case 1006:
                message = "The app is not connected to the Play Store service via the Google Play Billing Library.";
                break;
            case 1007:
                message = "The service is currently unavailable.";
                break;
            case 1008:
                message = "A user billing error occurred during processing.";
                break;
            case 1009:
                message = "The requested product is not available for purchase.";
                break;
            case 1010:
                message = "Error resulting from incorrect usage of the API.";
                break;
            case 1011:
                message = "The purchase failed because the item is already owned.";
                break;
            case 1012:
                message = "Requested action on the item failed since it is not owned by the user.";
                break;
            case 1013:
                message = "The payment was successful, but the order was not obtained";
                break;
            case 1014:
                message = "user canceled";
                break;
            default:
                message = "Unknown";
                break;
        }
        return message;
    }
}
