/*
 * Row kinds whose ordinals are the view type ids; NUMBER rows use STRING's.
 */
package app.beneficiary.list

enum class FieldType {
  HEADER, STRING, COUNTRY_WITH_PHONE, cntrycode, ENUM, NUMBER, COB, DOB, IFSC, ROUTING
}
