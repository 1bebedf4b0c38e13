/*
 * Holds a suspended SplashViewModel.getIsReject call across resumes. Each resume stores the value
 * in result, flags label and calls the static getIsReject again with the kept view model and this
 * continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the suspended state of SplashViewModel.getIsReject. label is the resume point and result
 * is the resumed value.
 */
@DebugMetadata(c = "cc.dravevex.cheerup2.viewmodel.StartupViewModel", f = "StartupViewModel.kt", l = 258, m = "getIsReject")
public final class GetIsRejectContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object result;
    public int label;
    public final SplashViewModel viewModel;

    public GetIsRejectContinuation(SplashViewModel viewModel, Continuation<? super GetIsRejectContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit is set, so the resume point survives below it: label 3 becomes
        // -2147483645.
        this.label = this.label | Integer.MIN_VALUE;
        return SplashViewModel.getIsReject(this.viewModel, this);
    }
}
