/* Stand-in for the device's contacts provider (com.android.contacts): its contacts table, with
 * the display name and custom ringtone of each contact. */
package device;

public class ContactsProvider extends TableProvider {

    public ContactsProvider() {
        super("contacts", "display_name TEXT, custom_ringtone TEXT");
    }
}
