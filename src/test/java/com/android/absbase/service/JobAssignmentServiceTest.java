package com.android.absbase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class JobAssignmentServiceTest {

   private ServiceController<JobAssignmentService> controller;

   @After
   public void tearDown() {
      JobAssignmentService.tasks.clear();
      if (controller != null) {
         controller.destroy();
      }
   }

   private static JobAssignmentService.AssignmentTask task(List<String> runs, String name, boolean due, CountDownLatch done) {
      return new JobAssignmentService.AssignmentTask() {
         @Override public void execute() { runs.add(name); if (done != null) done.countDown(); }
         @Override public boolean shouldRun() { return due; }
      };
   }

   @Test
   public void startedServiceRunsOnlyTheQueuedTasksThatAreDue() throws Exception {
      AppContextHolder.init(RuntimeEnvironment.getApplication());
      List<String> runs = new CopyOnWriteArrayList<>();
      CountDownLatch done = new CountDownLatch(1);
      JobAssignmentService.tasks.add(task(runs, "not due", false, null));
      JobAssignmentService.tasks.add(task(runs, "due", true, done));

      controller = Robolectric.buildService(JobAssignmentService.class).create().startCommand(0, 1);

      assertTrue(done.await(5, TimeUnit.SECONDS));
      assertEquals(List.of("due"), runs);
   }
}
