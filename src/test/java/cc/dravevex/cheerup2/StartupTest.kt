package cc.dravevex.cheerup2

import androidx.lifecycle.viewModelScope
import app.model.ResultState
import app.model.Startup
import app.options.PreferenceStore
import app.viewmodel.SplashViewModel
import app.viewmodel.StartupFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J01: the startup check and its routing flags, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceStore(1)

    private fun runStartup(): ResultState {
        val viewModel = SplashViewModel(app)
        viewModel.viewModelScope.launch { StartupFlow(viewModel)() }
        TestBackend.awaitMain { viewModel.uiState.value.let { it is ResultState.Success || it is ResultState.Failed } }
        return viewModel.uiState.value!!
    }

    @Test
    fun newDeviceGetsUidAndGoesToRegistration() {
        TestBackend.newDevice()
        val flags = (runStartup() as ResultState.Success).model as Startup
        assertFalse(flags.isRegistered)
        assertEquals(0, flags.inspectCd)
        val uid = prefs.getString(app, "UID")
        assertTrue(uid.matches(Regex("\\d+")))
        assertEquals(0, prefs.getInt(app, "USER_REGIST_CD"))
        assertTrue(TestBackend.backend.users.containsKey(uid.toInt()))
    }

    @Test
    fun registeredDeviceGetsSessionKey() {
        TestBackend.newDevice()
        prefs.putString(app, "UID", "4242")
        prefs.putInt(app, "USER_REGIST_CD", 2)
        val flags = (runStartup() as ResultState.Success).model as Startup
        assertTrue(flags.isRegistered)
        assertEquals(4242, TestBackend.backend.uidOfKey(prefs.getString(app, "ONETIME_KEY")))
    }

    @Test
    fun failedAnswerIsTheCommonError() {
        TestBackend.newDevice()
        TestBackend.backend.maintenanceMessage = "maintenance"
        try {
            val state = runStartup() as ResultState.Failed
            assertEquals(app.getString(R.string.error_common), state.error.message)
        } finally {
            TestBackend.backend.maintenanceMessage = ""
        }
    }
}
