/*
 * Holds the GeneratedApplication that ContactsLoader uses for queries and number parsing.
 */
package app.contacts

import app.di.GeneratedApplication

class ContactsSource(val context: GeneratedApplication)
