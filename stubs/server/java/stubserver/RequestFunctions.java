// Part of the stand-in for the school's server (the real one cannot be had).
// Jobs SA53-SA58, T11, T14-T15, S12, P7-P11: certificates, complaints and queries.
package stubserver;

final class RequestFunctions {

    private RequestFunctions() {
    }

    static void register(Functions f) {
    }
}
