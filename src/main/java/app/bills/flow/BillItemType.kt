/*
 * Kinds of rows in the bills list: payable bill, partial payment, recharge, or section header.
 */
package app.bills.flow

enum class BillItemType {
  BILL_PAYMENT,
  PARTIAL_PAYMENT,
  RECHARGE_PAYMENT,
  SECTION_HEADER
}
