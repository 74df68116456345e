/*
 * Exercises the view model base through ExtraVm.requestMix, which takes a suspend request block
 * and a builder of callbacks and flags. One test sends a real Retrofit call to the local server.
 * The others throw Errors from the block and read the integer states left in stateModel and
 * listState. The results arrive on the main looper, so every test polls with waitFor.
 */
package com.dratenia.hljcorewraplibrary.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.hljcorewraplibrary.mvvm.api.CommonService;
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.Errors;
import com.dratenia.hljcorewraplibrary.mvvm.net.model.BaseResponse;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The MVVM base: a view model loads through a coroutine and Retrofit, and its loading, empty and
 * error states reach stateModel/listState, which BaseActivity and BaseFragment show.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseVmTest {

    /** The request block is Kotlin: it may throw the checked Errors as a Kotlin suspend call would. */
    @SuppressWarnings("unchecked")
    static <E extends Throwable> E sneaky(Throwable e) throws E {
        // The cast to E is unchecked and erased, so the original exception is rethrown while the
        // caller's compiler sees only the chosen type, here RuntimeException; the throw at the
        // call sites is never reached.
        throw (E) e;
    }

    /**
     * Polls for up to 5 seconds, running the main looper every 10 ms so main-thread work can
     * finish. On a timeout it returns quietly and the assertions that follow fail instead.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs the work queued in the same step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestLoadsFromServerAndShowsContent() throws Exception {
        String host = LocalServer.start();
        LocalServer.serve("hms/hljUser/appApi/captcha/sms/13800000000",
                "{\"status\":{\"RetCode\":0,\"msg\":\"\"},\"data\":{\"sent\":true},\"current_time\":1700000000}");
        CommonService service = new Retrofit.Builder().baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommonService.class);
        ExtraVm vm = new ExtraVm();
        AtomicReference<Object> result = new AtomicReference<>();
        // The Kotlin suspend block is called from Java as a two-argument function whose
        // continuation is passed through as getSmsCode's last argument.
        vm.requestMix((scope, continuation) -> service.getSmsCode("13800000000", false, "SMS_MSG",
                "NORMAL", null, continuation), builder -> {
            builder.success(data -> {
                result.set(data);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // The success callback fills result, so a non-null value means the response came back
        // through the builder.
        waitFor(() -> result.get() != null);

        BaseResponse<?> response = (BaseResponse<?>) result.get();
        assertTrue(response.isSuccess());
        assertTrue(((JsonElement) response.getData()).getAsJsonObject().get("sent").getAsBoolean());
        // After a successful load the test expects stateModel to hold -1.
        assertEquals(Integer.valueOf(-1), vm.getStateModel().getValue());
        RecordedRequest request;
        // Skips requests the server recorded for other paths until the captcha one; a null from
        // takeRequest ends the loop.
        do {
            request = LocalServer.takeRequest();
        } while (request != null && !request.getPath().contains("captcha/sms"));
        assertTrue(request.getPath().contains("codeType=SMS_MSG"));
    }

    @Test
    public void failedFirstLoadShowsErrorPageAndEmptyDataShowsEmptyPage() throws Exception {
        ExtraVm failing = new ExtraVm();
        failing.requestMix((scope, continuation) -> {
            // The block fails at once with ErrorException(500); with no flags set, the failed load
            // is expected to leave -4 in stateModel.
            throw BaseVmTest.<RuntimeException>sneaky(new Errors.ErrorException(500, "server error"));
        }, builder -> Unit.INSTANCE);
        waitFor(() -> Integer.valueOf(-4).equals(failing.getStateModel().getValue()));
        assertEquals(Integer.valueOf(-4), failing.getStateModel().getValue());

        ExtraVm empty = new ExtraVm();
        AtomicReference<Throwable> error = new AtomicReference<>();
        empty.requestMix((scope, continuation) -> {
            throw BaseVmTest.<RuntimeException>sneaky(Errors.EmptyException.INSTANCE);
        }, builder -> {
            builder.error(e -> {
                error.set(e);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        waitFor(() -> error.get() != null);
        assertEquals(Integer.valueOf(-3), empty.getStateModel().getValue());
        assertTrue(error.get() instanceof Errors.EmptyException);
    }

    @Test
    public void failedLoadMoreKeepsThePageAndEndsTheFooter() throws Exception {
        ExtraVm vm = new ExtraVm();
        vm.requestMix((scope, continuation) -> {
            throw BaseVmTest.<RuntimeException>sneaky(new Errors.ErrorException(500, "server error"));
        }, builder -> {
            builder.setNormal(false);
            builder.setRefresh(false);
            return Unit.INSTANCE;
        });
        // With normal and refresh both false, the failure is expected only in listState (-3) and
        // stateModel stays unset.
        waitFor(() -> vm.getListState().getValue() != null);
        assertEquals(Integer.valueOf(-3), vm.getListState().getValue());
        assertNull(vm.getStateModel().getValue());
    }
}
