/*
 * Adds nothing to BankLinkViewModel. It only forwards its eight dependencies to that constructor,
 * in the order they are declared.
 */
package app.sync

import app.crypto2.AesGcmEncryption
import app.lean.flow.LeanManager
import app.lean.bank.BankLinkViewModel
import app.network.config.EnvironmentConfigFactory
import app.payment.request.CancelRequestHandler
import app.payment.request.ReloadDataHandler
import app.payment.request.UpdateNoteHandler
import kyc.invite.RequestInviteUseCase
import payment.usecase.StringInputParamsUseCase

/**
 * Any change to this parameter list must match the order of BankLinkViewModel's constructor,
 * because the arguments are passed by position.
 */
class EncryptedRepository(
 reloadDataHandler: ReloadDataHandler,
 cancelRequestHandler: CancelRequestHandler,
 updateNoteHandler: UpdateNoteHandler,
 stringInputParamsUseCase: StringInputParamsUseCase,
 requestInviteUseCase: RequestInviteUseCase,
 aesGcmEncryption: AesGcmEncryption,
 environmentConfigFactory: EnvironmentConfigFactory,
 leanManager: LeanManager
) : BankLinkViewModel(
 reloadDataHandler,
 cancelRequestHandler,
 updateNoteHandler,
 stringInputParamsUseCase,
 requestInviteUseCase,
 aesGcmEncryption,
 environmentConfigFactory,
 leanManager,
)
