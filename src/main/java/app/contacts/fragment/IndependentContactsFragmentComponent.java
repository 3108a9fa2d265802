package app.contacts.fragment;

import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment;

public interface IndependentContactsFragmentComponent {
    /**
     * Single callback that receives the IndependentContactsFragment and returns nothing.
     */
    void injectIndependentContactsFragment(IndependentContactsFragment fragment);
}
