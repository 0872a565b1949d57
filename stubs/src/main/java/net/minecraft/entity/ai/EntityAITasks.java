// Stand-in for Minecraft 1.12.2's EntityAITasks: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityAITasks {
    private final List<Entry> tasks = new ArrayList<Entry>();
    private final List<Entry> running = new ArrayList<Entry>();

    public void func_75776_a(int priority, EntityAIBase task) { // addTask
        tasks.add(new Entry(priority, task));
    }

    /** Stops tasks that should not go on, starts those allowed to, then updates the running ones. */
    public void onUpdateTasks() {
        for (Iterator<Entry> it = running.iterator(); it.hasNext();) {
            Entry e = it.next();
            if (!e.task.func_75253_b()) {
                it.remove();
                e.task.func_75251_c();
            }
        }
        for (Entry e : tasks) {
            if (running.contains(e) || !canStart(e) || !e.task.func_75250_a()) continue;
            for (Iterator<Entry> it = running.iterator(); it.hasNext();) {
                Entry r = it.next();
                if ((r.task.getMutexBits() & e.task.getMutexBits()) != 0) {
                    it.remove();
                    r.task.func_75251_c();
                }
            }
            running.add(e);
            e.task.func_75249_e();
        }
        for (Entry e : running) e.task.func_75246_d();
    }

    /** Every running task is of lower priority and interruptible, or shares no mutex bit. */
    private boolean canStart(Entry e) {
        for (Entry r : running) {
            boolean yields = r.priority > e.priority && r.task.func_75252_g();
            if (!yields && (r.task.getMutexBits() & e.task.getMutexBits()) != 0) return false;
        }
        return true;
    }

    private static class Entry {
        final int priority;
        final EntityAIBase task;

        Entry(int priority, EntityAIBase task) {
            this.priority = priority;
            this.task = task;
        }
    }
}
