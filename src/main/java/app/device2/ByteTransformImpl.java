/*
 * Turns a raw byte array into payload bytes: it parses the input into a ParsedPayload, returns the
 * data unchanged when it is not flagged as encoded, and otherwise decodes it. Both steps run
 * through SafeCall.attempt, so errors come back as FailureOutcome values rather than exceptions. A
 * failure at either step ends in an empty array, so callers cannot tell a failure from an empty
 * payload.
 */
package app.device2;

import app.payload.PayloadParseTask;
import kotlin.NoWhenBranchMatchedException;

public final class ByteTransformImpl implements ByteTransform {
    public final InSampleSizeCalculator cipher;
    public final ByteBuffer2 helper;

    public ByteTransformImpl(InSampleSizeCalculator inSampleSizeCalculator) {
        this.cipher = inSampleSizeCalculator;
        helper = new ByteBuffer2();
    }

    // Parses the bytes and decodes them when marked as encoded; an empty array on failure.
    @Override
    public final byte[] transform(byte[] bArr) {
        ByteBuffer2 b0Var = this.helper;
        // getClass() here acts as a null check on the helper before it is handed to the parse
        // task.
        b0Var.getClass();
        Outcome outcome = OutcomeReporter.report(SafeCall.attempt(new PayloadParseTask(bArr, b0Var)));
        if (outcome instanceof SuccessOutcome) {
            ParsedPayload payload = (ParsedPayload) ((SuccessOutcome) outcome).value;
            boolean encoded = payload.encoded;
            byte[] data = payload.data;
            if (!encoded) {
                outcome = new SuccessOutcome(data);
            } else {
                this.cipher.getClass();
                outcome = SafeCall.attempt(new PayloadDecodeTask(data));
            }
        } else if (!(outcome instanceof FailureOutcome)) {
            // Outcome is expected to be either SuccessOutcome or FailureOutcome; any other subtype
            // throws here.
            throw new NoWhenBranchMatchedException();
        }
        Object obj;
        if (outcome instanceof SuccessOutcome) {
            obj = ((SuccessOutcome) outcome).value;
        } else {
            if (!(outcome instanceof FailureOutcome)) {
                throw new NoWhenBranchMatchedException();
            }
            obj = new byte[0];
        }
        return (byte[]) obj;
    }
}
