package app.call

import Gf.Contact2
import com.google.gson.reflect.TypeToken

/**
 * The element type is nullable, so parsed lists may contain null entries.
 */
class ContactListType : TypeToken<List<Contact2?>>()
