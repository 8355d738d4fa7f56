package backend;

/**
 * Tests' side of the SMS gateway stand-in: makes the last code sent to a phone older, as if the
 * user had waited before typing it.
 */
public final class SmsCodes {

    private SmsCodes() {
    }

    /** The last code sent to the phone now counts as sent the given minutes earlier. */
    public static void age(BackendServer server, String phone, int minutes) {
        State state = server.state();
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(phone);
            state.smsCodes.put(phone, new State.SmsCode(sms.code, sms.sentAt - minutes * 60000L));
        }
    }
}
