package app.feedback;

import dagger.internal.Factory;

import app.usecase4.UserFeedbackUseCase;

import chat.background.settings.ChatBackgroundViewModel;

/**
 * Each call builds a new instance; no shared state is kept between calls.
 */
public final class FeedbackComponentFactory implements Factory<ChatBackgroundViewModel> {

    /** The factory's instance, as Dagger's provider asks for it: the one built by [createRepository]. */
    @Override
    public ChatBackgroundViewModel get() {
        return createRepository();
    }

    /** Creates a new [ChatBackgroundViewModel]. */
    public static final ChatBackgroundViewModel createRepository() {
        return new ChatBackgroundViewModel();
    }

    /** Creates a [FeedbackPresenter] for the given use case. */
    public static final FeedbackPresenter createPresenter(UserFeedbackUseCase repository) {
        // The presenter receives the use case as its repository.
        return new FeedbackPresenter(repository);
    }
}
