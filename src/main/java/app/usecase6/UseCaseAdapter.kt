package app.usecase6

import app.wrapper.ObjectWrapper
import officialaccounts.OfficialAccountsApi
import usecase.UseCase2

internal class UseCaseAdapter(private val useCaseProvider: ObjectWrapper):UseCase2<Void, Any?>() {
    override suspend fun buildUseCase(param :Void?): Any? {
        // The provider's value must be an OfficialAccountsApi, or this cast throws
        // ClassCastException; the Void parameter is ignored.
        return (useCaseProvider.value as OfficialAccountsApi).getOfficialAccounts()
    }
}
