/*
 * Checks the session repository against a running Redis. Each of its two kick methods must remove
 * every session of one principal name and no other. The persist switch must leave the servlet
 * context without the Spring Session marker. The Redis test builds a plain Spring context from
 * SystemProperties and RedisSessionConfig. It writes sessions through
 * RedisIndexedSessionRepository and reads them back through DranolorSessionRepo.
 */
package com.dranolor.framework.session.redis;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dranolor.framework.config.RedisSessionConfig;
import com.dranolor.framework.config.SpringSessionInitializer;
import com.dranolor.framework.session.DranolorSessionRepo;
import com.dranolor.framework.staticsystem.config.SessionPersistConfig;
import com.dranolor.framework.test.SystemProperties;

import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.session.FindByIndexNameSessionRepository;
import org.springframework.session.Session;
import org.springframework.session.data.redis.RedisIndexedSessionRepository;

/** Sessions kept in the local Redis (127.0.0.1:6379, started by .ci/run) and the switch that turns that off. */
class DranolorSessionRedisRepoTest {

    @Test
    void kicksOnlyTheNamedUsersSessions() {
        // try-with-resources closes the context when the test ends.
        try (AnnotationConfigApplicationContext ctx =
                 new AnnotationConfigApplicationContext(SystemProperties.class, RedisSessionConfig.class)) {
            RedisIndexedSessionRepository sessions = ctx.getBean(RedisIndexedSessionRepository.class);
            DranolorSessionRepo repo = ctx.getBean(DranolorSessionRepo.class);
            List<BiConsumer<DranolorSessionRepo, String>> kicks =
                List.of(DranolorSessionRepo::kickSessionByName, DranolorSessionRepo::kickSessionByPrincipal);
            for (BiConsumer<DranolorSessionRepo, String> kick : kicks) {
                // A random principal name for each loop pass keeps sessions left in Redis by
                // earlier runs or by the previous pass from matching.
                String alice = "alice-" + UUID.randomUUID();
                String alice1 = save(sessions, alice);
                String alice2 = save(sessions, alice);
                // A session of another principal, which must survive the kick.
                String bob1 = save(sessions, "bob-" + UUID.randomUUID());

                kick.accept(repo, alice);
                assertNull(repo.findById(alice1));
                assertNull(repo.findById(alice2));
                assertNotNull(repo.findById(bob1));
            }
        }
    }

    private static <S extends Session> String save(FindByIndexNameSessionRepository<S> sessions, String principal) {
        S session = sessions.createSession();
        // Setting this attribute makes the indexed repository index the session under the
        // principal name.
        session.setAttribute(FindByIndexNameSessionRepository.PRINCIPAL_NAME_INDEX_NAME, principal);
        sessions.save(session);
        return session.getId();
    }

    @Test
    void persistSwitchOffKeepsTheContainersSession() {
        MockServletContext servletContext = new MockServletContext();
        // MockServletContext refuses addFilter, so registering springSessionRepositoryFilter would throw here
        new SessionPersistConfig().onStartup(servletContext);
        // No persist attribute was set, so the servlet container keeps handling sessions itself.
        assertNull(servletContext.getAttribute(SpringSessionInitializer.PERSIST_SESSION_ATTRIBUTE));
    }
}
