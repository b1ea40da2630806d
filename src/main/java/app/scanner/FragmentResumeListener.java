package app.scanner;

import android.view.ViewGroup;

/**
 * Fragment resume listener interface
 *
 */
public interface FragmentResumeListener {
    /**
     * called when fragment is resuming
     *
     * @param resume 'true' if resume
     * @param index  index of fragment
     */
    void onFragmentResume(boolean resume, int index);

    /**
     * called when fragment's view has been created
     *
     * @param container parent view
     * @param index     fragment index
     */
    void onFragmentViewCreated(ViewGroup container, int index);

    /**
     * called when fragment's view has been destroyed
     *
     * @param container parent view
     * @param index     fragment index
     */
    void onFragmentViewDestroyed(ViewGroup container, int index);
}
