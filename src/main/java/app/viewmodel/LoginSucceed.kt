package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.ModifyUserResult
import app.model.ResultState
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun succeed(viewModel: PermissionViewModel, account: String, password: String) {
    withContext(Dispatchers.IO) {
        // An exception from reading the token or from the request goes to onFailure and is shown
        // as a network error.
        runCatching {
            val token = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
            viewModel.repository.api.succeed(token, account, password)
        }.onSuccess {
            val body = it.body()

            // The response is tab-separated; "||" inside a field stands for a line break.
            val fields = arrayListOf<String>()
            // A null or empty body leaves the list empty, so the common error is posted.
            if(!TextUtils.isEmpty(body)) {
                body?.split("\t")?.forEach { field ->
                    fields.add(
                        field.trim().replace("||", "\n")
                    )
                }
            }

            // Size is checked before reading index 3, so a SUCCESS reply with fewer than four
            // fields falls through to the common error.
            if(fields.isNotEmpty() && fields[0] == "SUCCESS" && fields.size >= 4) {
                viewModel.preferences.putString(viewModel.myApplication, "UID", fields[1])
                // A field 3 of "1" stores registration code 2, and any other value stores 1.
                if (fields[3] == "1") {
                        viewModel.preferences.putInt(viewModel.myApplication, "USER_REGIST_CD", 2)
                } else {
                        viewModel.preferences.putInt(viewModel.myApplication, "USER_REGIST_CD", 1)
                }
                viewModel.userProfile.postValue(ResultState.Success(ModifyUserResult()))

            } else if(fields.size >= 2 && fields[0] == "FAILED") {
                viewModel.userProfile.postValue(ResultState.Failed(
                    Error(fields[1], false)))
            } else {
                viewModel.userProfile.postValue(ResultState.Failed(
                    Error(viewModel.myApplication.getString(R.string.error_common), false)
                ))
            }
        }.onFailure {
            ErrorReporter.logError(
                it,
                "onFailure ",
                "a0 succeed",
                "tag",
                "message"
            )
            viewModel.userProfile.postValue(ResultState.Failed(
                Error(viewModel.myApplication.getString(R.string.error_network), false)
            ))
        }
    }
}
