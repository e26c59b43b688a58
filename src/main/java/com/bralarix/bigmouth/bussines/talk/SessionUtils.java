/*
 * Keeps at most one session at a time, together with a status of FREE, CALLING or TALKING and the
 * id and Session held in the slot. A call must go FREE, CALLING, TALKING, then back to FREE. Each
 * transition checks the status and that the given id matches the stored one. All methods are
 * synchronized on the class, so each check and its update happen together.
 */
package com.bralarix.bigmouth.bussines.talk;

public class SessionUtils {
    private static final String TAG = "SessionUtils";

    private static SessionStatus status = SessionStatus.FREE;
    /**
     * -1 marks an empty slot.
     */
    private static long ID = -1;
    private static Session SESSION = null;

    /**
     * Fails while any call is active; otherwise it stores this session and moves to CALLING.
     */
    public synchronized static boolean beginCalling(long id, Session session) {
        if (status != SessionStatus.FREE)
            return false;
        status = SessionStatus.CALLING;
        put(id, session);
        return true;
    }

    public synchronized static Session getCalling(long id) {
        if (status != SessionStatus.CALLING)
            return null;
        return get(id);
    }

    public synchronized static Session stopCalling(long id) {
        if (status != SessionStatus.CALLING)
            return null;
        Session remove = remove(id);
        if (remove != null) {
            // Example: after beginCalling(7, s), stopCalling(8) returns null and the status stays
            // CALLING; stopCalling(7) returns s and frees the slot.
            status = SessionStatus.FREE;
        }
        return remove;
    }

    public synchronized static Session beginTalking(long id) {
        Session session = get(id);
        if (status != SessionStatus.CALLING || session == null)
            return null;
        status = SessionStatus.TALKING;
        return session;
    }

    public synchronized static Session getTalking(long id) {
        if (status != SessionStatus.TALKING)
            return null;
        return get(id);
    }

    public synchronized static Session stopTalking(long id) {
        if (status != SessionStatus.TALKING)
            return null;
        Session remove = remove(id);
        if (remove != null) {
            status = SessionStatus.FREE;
        }
        return remove;
    }

    /**
     * Clears the session in any status, as long as the id matches.
     */
    public synchronized static Session free(long id) {
        Session remove = remove(id);
        if (remove != null) {
            status = SessionStatus.FREE;
        }
        return remove;
    }

    public synchronized static SessionStatus getStatus() {
        return status;
    }

    public synchronized static boolean isFree() {
        return status == SessionStatus.FREE;
    }

    public synchronized static boolean isCalling(long id) {
        return status == SessionStatus.CALLING && ID == id;
    }

    public synchronized static boolean isCalling() {
        return status == SessionStatus.CALLING;
    }

    public synchronized static boolean isTalking(long id) {
        return status == SessionStatus.TALKING && ID == id;
    }

    public synchronized static boolean isTalking() {
        return status == SessionStatus.TALKING;
    }

    private synchronized static void put(long id, Session session) {
        ID = id;
        SESSION = session;
        // Emptying the slot also stops the network speed monitor.
        if (ID == -1) {
            NetSpeedMonitor.stopMonitor();
        }
    }

    private synchronized static Session remove(long id) {
        Session session = get(id);
        if (session != null) {
            put(-1, null);
        }
        return session;
    }

    private synchronized static Session get(long id) {
        // Returns the stored session only when the id matches, so every lookup is tied to the
        // current call.
        if (ID == id)
            return SESSION;
        return null;
    }


}
