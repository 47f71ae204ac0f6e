-- Builds the two asset databases, run in the assets folder on db_butt_calender: it holds program 0,
-- the exercise catalogue and the tips; db_butt_calender_levels holds programs 1 to 3.
-- Every program has 30 days, each fourth a rest day (day_flag 1). A workout day lists a counted
-- exercise and two timed ones (exercise_typeflag 1, seconds in exercise_time), in the order the
-- session shows them; the load grows with the day, and program p adds 5 * p reps or 10 * p seconds.
ATTACH 'db_butt_calender_levels' AS levels;

CREATE TABLE tbl_exercises (exercise_id INTEGER PRIMARY KEY, exercise_name TEXT, exercise_image_name TEXT);
INSERT INTO tbl_exercises VALUES (1, 'Squats', 'ex_squats'), (2, 'Glute Bridges', 'ex_glutebridges'),
  (3, 'Donkey Kicks', 'ex_donkeykicks'), (4, 'Fire Hydrants', 'ex_firehydrants'), (5, 'Lunges', 'ex_lunges'),
  (6, 'Wall Sit', 'ex_wallsit'), (7, 'Bridge Hold', 'ex_bridgehold'), (8, 'Squat Hold', 'ex_squathold');

CREATE TABLE tbl_tips (tip_id INTEGER PRIMARY KEY, tip_content TEXT);
INSERT INTO tbl_tips (tip_content) VALUES
  ('Drink a glass of water before each meal and keep a bottle with you during workouts.'),
  ('Eat protein with every meal: eggs, fish, beans or yogurt help your muscles recover.'),
  ('Choose whole grains, vegetables and fruit over sugary snacks for steady energy.'),
  ('Sleep seven to nine hours a night; muscles grow while you rest.'),
  ('Warm up for five minutes before training and stretch your legs afterwards.');

CREATE TEMP VIEW days (day_id, day_flag, day_name, day_status_flag, day_comment) AS
  WITH RECURSIVE d(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM d WHERE n < 30)
  SELECT n, n % 4 = 0, 'Day ' || n, 0, CASE WHEN n % 4 = 0 THEN 'Rest day' ELSE 'Workout' END FROM d;
CREATE TEMP VIEW steps (day, pos, id, reps, secs) AS
  SELECT day_id, 1, 1 + day_id % 5, 10 + day_id, 0 FROM days WHERE day_flag = 0
  UNION ALL SELECT day_id, 2, 6 + day_id % 3, 0, 20 + day_id FROM days WHERE day_flag = 0
  UNION ALL SELECT day_id, 3, 6 + (day_id + 1) % 3, 0, 20 + day_id FROM days WHERE day_flag = 0;
CREATE TEMP TABLE programs AS
  SELECT p, day, id, reps + (reps > 0) * 5 * p AS reps, secs + (secs > 0) * 10 * p AS secs, exercise_name, secs > 0 AS timed
  FROM steps JOIN tbl_exercises ON exercise_id = id, (SELECT 0 AS p UNION ALL SELECT 1 UNION ALL SELECT 2 UNION ALL SELECT 3)
  ORDER BY p, day, pos;

CREATE TABLE main.tbl_days (day_id INTEGER PRIMARY KEY, day_flag INTEGER, day_name TEXT, day_status_flag INTEGER, day_comment TEXT);
CREATE TABLE levels.tbl_days (day_id INTEGER PRIMARY KEY, day_flag INTEGER, day_name TEXT, day_status_flag INTEGER, day_comment TEXT);
CREATE TABLE levels.tbl_days2 (day_id INTEGER PRIMARY KEY, day_flag INTEGER, day_name TEXT, day_status_flag INTEGER, day_comment TEXT);
CREATE TABLE levels.tbl_days3 (day_id INTEGER PRIMARY KEY, day_flag INTEGER, day_name TEXT, day_status_flag INTEGER, day_comment TEXT);
INSERT INTO main.tbl_days SELECT * FROM days;
INSERT INTO levels.tbl_days SELECT * FROM days;
INSERT INTO levels.tbl_days2 SELECT * FROM days;
INSERT INTO levels.tbl_days3 SELECT * FROM days;

CREATE TABLE main.tbl_exercisedetail (exercise_day_id INTEGER, exercise_id INTEGER, exercise_count INTEGER, exercise_time INTEGER, exercise_name TEXT, exercise_typeflag INTEGER);
CREATE TABLE levels.tbl_exercisedetail (exercise_day_id INTEGER, exercise_id INTEGER, exercise_count INTEGER, exercise_time INTEGER, exercise_name TEXT, exercise_typeflag INTEGER);
CREATE TABLE levels.tbl_exercisedetail2 (exercise_day_id INTEGER, exercise_id INTEGER, exercise_count INTEGER, exercise_time INTEGER, exercise_name TEXT, exercise_typeflag INTEGER);
CREATE TABLE levels.tbl_exercisedetail3 (exercise_day_id INTEGER, exercise_id INTEGER, exercise_count INTEGER, exercise_time INTEGER, exercise_name TEXT, exercise_typeflag INTEGER);
INSERT INTO main.tbl_exercisedetail SELECT day, id, reps, secs, exercise_name, timed FROM programs WHERE p = 0;
INSERT INTO levels.tbl_exercisedetail SELECT day, id, reps, secs, exercise_name, timed FROM programs WHERE p = 1;
INSERT INTO levels.tbl_exercisedetail2 SELECT day, id, reps, secs, exercise_name, timed FROM programs WHERE p = 2;
INSERT INTO levels.tbl_exercisedetail3 SELECT day, id, reps, secs, exercise_name, timed FROM programs WHERE p = 3;
