/*
 * Keeps the account list as a StateFlow of Result, which starts as Loading, and reports add and
 * remove outcomes as one-shot SharedFlow events. fetchAccounts, addAccount and removeAccount each
 * call the repository in viewModelScope and put the returned list into the state. The getters
 * below read whatever state is current.
 */
package com.allania.ui.accounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allania.db.entities.account.Account
import com.allania.repository.accounts.AccountsRepository
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountsViewModel @Inject constructor(
    private val accountsRepository: AccountsRepository) : ViewModel() {

    private val _accountServices = MutableStateFlow<Result<Array<Account>>>(Result.Loading)
    val accountServices: StateFlow<Result<Array<Account>>> = _accountServices.asStateFlow()

    /**
     * There is no replay, so an emission reaches only collectors active at that moment; the caller
     * must subscribe before calling addAccount.
     */
    private val _addAccount = MutableSharedFlow<Result<Boolean>>()
    val addAccountResult: SharedFlow<Result<Boolean>> = _addAccount.asSharedFlow()

    private val _removeAccount = MutableSharedFlow<Result<Boolean>>()
    val removeAccountResult: SharedFlow<Result<Boolean>> = _removeAccount.asSharedFlow()

    /**
     * For Loading or Error this yields an empty array, so services, communities and isCertified
     * see no accounts until a Success arrives.
     */
    val allServices: Array<Account> get() = if (accountServices.value is Result.Success) {
        (_accountServices.value as Result.Success<Array<Account>>).data } else emptyArray()

    val services get() = allServices.filter { !it.certificate }

    val communities get() = services.map { it.id }

    val isCertified get() = allServices.any { it.certificate }

    fun fetchAccounts() {
        _accountServices.value = Result.Loading
        viewModelScope.launch {
            _accountServices.value = accountsRepository.getAccounts()
        }
    }

    fun addAccount(joinKey: String) {
        viewModelScope.launch {
            val result = accountsRepository.addUserToAccount(joinKey)
            if (result is Result.Success) {
                _addAccount.emit(Result.Success(true))
                // The list is replaced only on success, so a failed join leaves the previous list
                // shown.
                _accountServices.value = result
            } else {
                _addAccount.emit(result as Result.Error)
            }
        }
    }

    fun removeAccount(id: String) {
        viewModelScope.launch {
            val result = accountsRepository.removeUserFromAccount(id)
            if (result is Result.Success) {
                _removeAccount.emit(Result.Success(true))
            } else {
                // A failed removal is reported as Success(false) rather than as an error. The list
                // state still takes the repository result below, whatever it was.
                _removeAccount.emit(Result.Success(false))
            }
            _accountServices.value = result
        }
    }
}
