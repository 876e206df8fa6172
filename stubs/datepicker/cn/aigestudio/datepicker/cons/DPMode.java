/** Stand-in for the date picker's DPMode (the library is not served by any registry): only the members this app calls. */
package cn.aigestudio.datepicker.cons;

/** How many days may be picked: SINGLE is one. */
public enum DPMode {
    SINGLE
}
