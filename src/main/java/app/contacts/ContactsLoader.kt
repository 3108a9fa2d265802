/*
 * Reads every phone entry from the device contacts provider and keeps only numbers that
 * libphonenumber judges valid, with AE as the default region. Later entries with an already-seen
 * number are dropped, and the rest come back sorted by display name. Any exception from the query
 * or the processing yields an empty list instead of propagating.
 */
package app.contacts

import android.provider.ContactsContract
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import report.ContactModel

class ContactsLoader(private val source: ContactsSource) {
    fun load(): List<ContactModel> {
        val phoneNumberUtil = PhoneNumberUtil.createInstance(source.context)

        return try {
            val contactsList: MutableList<ContactModel> = mutableListOf()
            // No selection or sort order is given, so every phone row is read with just the number
            // and display name. A null cursor skips the loop and gives an empty result.
            val cursor = source.context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                ),
                null,
                null,
                null
            )

            // use closes the cursor even when reading a row throws.
            cursor?.use(fun(it) {
                val phoneIndex = it.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val nameIndex = it.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                )
                while (it.moveToNext()) {
                    val name = it.getString(nameIndex)
                    val number = it.getString(phoneIndex)

                    try {
                        // AE applies only to numbers without a leading plus and country code. An
                        // exception for one row, such as a null or unparseable number, skips just
                        // that row.
                        val numberProto = phoneNumberUtil.parse(number, "AE")
                        val isValid = phoneNumberUtil.isValidNumber(numberProto)
                        if (isValid) {
                            // The trimmed number is stored, though validation parsed the raw
                            // string.
                            contactsList.add(
                                ContactModel(
                                    name,
                                    number.trim()
                                )
                            )
                        }

                    } catch (e: Exception) {
                    }
                }
            })
            val uniquePhoneNumberList: MutableList<ContactModel> = mutableListOf()
            val seenPhoneNumbers: HashSet<String?> = HashSet<String?>()

            for (contact in contactsList) {
                // add returns false for a repeat, so the first contact read with a given string
                // wins. Matching is exact, so 050 and +97150 forms of one line both stay.
                if (seenPhoneNumbers.add(contact.phoneNumber)) {
                    uniquePhoneNumberList.add(contact)
                }
            }

            val comparator: Comparator<ContactModel> = ContactNameComparator()

            // Returns a new stable-sorted list. compareValues puts null names first and compares
            // the rest case-sensitively.
            uniquePhoneNumberList.sortedWith(comparator)

        } catch (e: Exception) {
            emptyList()
        }

    }

    private class ContactNameComparator : Comparator<ContactModel> {
        override fun compare(o1: ContactModel, o2: ContactModel): Int =
            compareValues(o1.name, o2.name)
    }
}
